package ar.com.norvimex.pos.log;

/**
 * This interface is an enumeration of the possible priority values
 * to write to the log file.
 */
public interface Priority
{
    /**
     * Values ascend with severity, so a level threshold can be tested with a numeric comparison.
     */
    int DEBUG = 10000;
    int INFO = 20000;
    int WARNING = 30000;
    int ERROR = 40000;
    int FATAL = 50000;
}
