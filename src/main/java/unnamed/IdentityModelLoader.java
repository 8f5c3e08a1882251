package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

/**
 * 恒等模型加载器 - 直接返回输入模型作为输出
 * @param <Model> 模型类型
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    private static final IdentityModelLoader<?> instance = new IdentityModelLoader<>();

    /**
     * 请使用 getInstance()
     */
    @Deprecated
    public IdentityModelLoader() {
    }

    /**
     * 恒等模型加载器工厂类
     * @param <Model> 模型类型
     */
    public static class IdentityModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        private static final IdentityModelLoaderFactory<?> instance = new IdentityModelLoaderFactory<>();

        /**
         * 请使用 getInstance()
         */
        @Deprecated
        public IdentityModelLoaderFactory() {
        }

        /**
         * 获取恒等工厂实例
         * @return 恒等工厂实例
         */
        public static <T> IdentityModelLoaderFactory<T> getInstance() {
            return (IdentityModelLoaderFactory<T>) IdentityModelLoaderFactory.instance;
        }

        /**
         * 构建模型加载器
         * @param multiFactory 多重工厂注册表
         * @return 恒等模型加载器
         */
        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return IdentityModelLoader.getInstance();
        }
    }

    /**
     * 模型数据获取器
     * @param <Model> 模型类型
     */
    private static class ModelDataFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        /**
         * 构造函数
         * @param model 模型对象
         */
        ModelDataFetcher(Model model) {
            this.model = model;
        }

        /**
         * 加载数据
         * @param priority 优先级
         * @param callback 数据回调
         */
        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> callback) {
            callback.onDataReady(model);
        }

        /**
         * 获取数据源
         * @return 本地数据源
         */
        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        /**
         * 获取数据类
         * @return 模型类
         */
        @NonNull
        @Override
        public Class<Model> getDataClass() {
            return (Class<Model>) model.getClass();
        }

        /**
         * 清理资源
         */
        @Override
        public void cleanup() {
            // 无需清理
        }

        /**
         * 取消加载
         */
        @Override
        public void cancel() {
            // 无需取消
        }
    }

    /**
     * 获取恒等加载器实例
     * @return 恒等加载器实例
     */
    public static <T> IdentityModelLoader<T> getInstance() {
        return (IdentityModelLoader<T>) instance;
    }

    /**
     * 构建加载数据
     * @param model 模型对象
     * @param width 宽度
     * @param height 高度
     * @param options 加载选项
     * @return 加载数据
     */
    @Override
    public ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        return new ModelLoader.LoadData<>(new UriKey(model), new ModelDataFetcher<>(model));
    }

    /**
     * 检查是否处理该模型
     * @param model 模型对象
     * @return true表示处理
     */
    @Override
    public boolean handles(@NonNull Model model) {
        // 恒等加载器总是处理任何模型
        return true;
    }
}
