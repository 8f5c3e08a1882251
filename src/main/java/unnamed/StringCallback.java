package unnamed;

/**
 * 字符串回调接口。
 */
public interface StringCallback {

    /**
     * 传递字符串结果。
     *
     * @param result 字符串结果
     */
    void onResult(String result);
}
