package unnamed;

public class SimpleCallback {

    public SimpleCallback(BaseUnityAd showOptions) {
    }

    public void release() {
    }
}
