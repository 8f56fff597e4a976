package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory
    implements ThreadFactory
{

    public final ThreadFactory delegate;
    public final int switchingField;

    /**
     * Mode 0 gives every thread the same fixed name. Mode 1 wraps the runnable before delegating.
     */
    @Override
    public final Thread newThread(Runnable runnable)
    {
        int i = switchingField;
        ThreadFactory threadfactory = delegate;
        switch(i)
        {
        case 0:
            {
                Thread thread = threadfactory.newThread(runnable);
                thread.setName("ScionFrontendApi");
                return thread;
            }
        default:
            return threadfactory.newThread(new NamedRunnable(runnable, 4));
        }
    }

    public NamedThreadFactory(ThreadFactory threadfactory)
    {
        switchingField = 1;
        delegate = threadfactory;
    }

    /**
     * Ignores the config and always creates threads through the default factory.
     */
    public NamedThreadFactory(ExecutorConfig executorconfig)
    {
        switchingField = 0;
        delegate = Executors.defaultThreadFactory();
    }
}
