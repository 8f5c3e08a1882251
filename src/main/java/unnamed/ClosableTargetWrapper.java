package unnamed;

public class ClosableTargetWrapper extends AdPresenter<InterstitialHolder> {

    public ClosableTargetWrapper(InterstitialHolder closeableAdState) {
        super(closeableAdState);
    }

    @Override
    public void clearTarget() {
        if(target != null){
            target.clear();
        }
        super.clearTarget();
    }

    @Override
    public void stopLoading() {
        if(target != null){
            target.show();
        }
    }
}
