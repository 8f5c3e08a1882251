package unnamed;

/**
 * 线程池执行器的延迟加载抽象基类。
 * <p>
 * 只在首次需要执行任务时才创建线程池。子类通过 {@link #createExecutor()}
 * 提供线程池实例。
 * </p>
 *
 */
public abstract class LazyExecutor {

  /**
   * 实际执行任务的线程池。
   * <p>
   * 延迟初始化，在首次调用 {@link #execute(Runnable)} 时创建。
   * </p>
   */
  protected volatile TaskExecutor executor;

  /** 用于保证线程池初始化的线程安全的同步锁 */
  private byte[] lock = new byte[0];

  /**
   * 创建线程回调实例的工厂方法。
   * <p>
   * 默认实现会：
   * </p>
   * <ul>
   *   <li>在线程创建时应用 NamedRunnable 中指定的线程名和优先级</li>
   *   <li>忽略未捕获异常</li>
   * </ul>
   *
   * @return 线程回调实例
   */
  protected TaskExecutor.ThreadCallback createThreadCallback() {
    return new TaskExecutor.ThreadCallback() {
      /**
       * 处理线程未捕获异常，默认实现为空。
       *
       * @param runnable 抛出异常的 Runnable
       * @param throwable 未捕获的异常
       */
      @Override
      public void onUncaughtException(final Runnable runnable, final Throwable throwable) {
        // 默认忽略
      }

      /**
       * 线程创建时的回调，用于配置线程名和优先级。
       * <p>
       * 检查 Runnable 是否为 NamedRunnable 实例，
       * 如果是则应用其中指定的线程名和优先级。
       * </p>
       *
       * @param thread 新创建的线程
       * @param runnable 即将在该线程上执行的 Runnable
       */
      @Override
      public void onThreadCreated(final Thread thread, final Runnable runnable) {
        // 检查 Runnable 是否为 NamedRunnable 类型
        if (runnable instanceof NamedRunnable) {
          NamedRunnable namedRunnable = (NamedRunnable) runnable;
          // 如果指定了线程名，则应用到线程
          if (namedRunnable.threadName != null) {
            thread.setName(namedRunnable.threadName);
          }
          // 应用线程优先级
          thread.setPriority(namedRunnable.priority);
        }
      }
    };
  }

  /**
   * 创建线程池执行器的抽象方法。
   * <p>
   * 此方法会在首次需要执行任务时被延迟调用。
   * </p>
   *
   * @return 配置好的线程池执行器实例
   */
  protected abstract TaskExecutor createExecutor();

  /**
   * 在线程池中执行任务。
   * <p>
   * 如果线程池尚未初始化，首次调用时会创建线程池。
   * 使用双重检查锁定模式。
   * </p>
   *
   * @param runnable 要执行的任务
   */
  public void execute(Runnable runnable) {
    // 检查线程池是否已初始化
    if (executor == null) {
      // 使用同步锁保证线程安全
      synchronized (lock) {
        // 双重检查：防止在等待锁期间其他线程已完成初始化
        if (executor == null) {
          executor = createExecutor();
        }
      }
    }
    // 提交任务到线程池执行
    executor.execute(runnable);
  }

  /**
   * 带线程名称和优先级设置的 Runnable 包装类。
   * <p>
   * 这些属性会在 {@link TaskExecutor.ThreadCallback#onThreadCreated} 回调时被应用到线程。
   * </p>
   *
   */
  public static class NamedRunnable implements Runnable {

    /** 要执行的底层任务 */
    public Runnable delegate;

    /** 线程名称 */
    public String threadName;

    /** 线程优先级 */
    public int priority;

    /**
     * 执行底层任务。
     */
    @Override
    public void run() {
      delegate.run();
    }
  }
}
