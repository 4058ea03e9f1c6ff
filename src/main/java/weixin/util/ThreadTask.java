/*
 * Combines Runnable and Serializable so a task can run on a thread and also be serialized.
 */
package weixin.util;

import java.io.Serializable;

public interface ThreadTask extends Runnable, Serializable {
}
