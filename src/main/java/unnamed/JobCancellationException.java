/*
 * Cancellation exception tied to a job, compared by message, job and cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException
{
    /**
     * Transient, so the job is left out when the exception is serialized.
     */
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job)
    {
        super(message);
        this.job = job;
        // initCause is skipped for a null cause, so the cause stays unset and can still be set
        // once later.
        if (cause != null)
        {
            initCause(cause);
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof JobCancellationException))
        {
            return false;
        }
        JobCancellationException other = (JobCancellationException)obj;
        return Checks.areEqual(other.getMessage(), getMessage()) && Checks.areEqual(other.job, job) && Checks.areEqual(other.getCause(), getCause());
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace()
    {
        // The stack is left empty, which avoids walking the stack each time one of these
        // exceptions is created.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override // java.lang.Object
    public int hashCode()
    {
        String message = getMessage();
        int messageHash = message.hashCode();
        int result = ((messageHash * 31) + job.hashCode());
        messageHash = 0;
        Throwable cause = getCause();
        if (cause != null)
        {
            messageHash = cause.hashCode();
        }
        return result * 31 + messageHash;
    }

    @Override // java.lang.Throwable
    public String toString()
    {
        // Appends the job to the standard class name and message text.
        return super.toString() + "; job=" + job;
    }
}
