/*
 * ImageLoader subclass that adds no behaviour; its constructor only passes the locator and task
 * source to the parent.
 */
package oblanex;

import tasks.TaskSource;

public final class DefaultSessionHost extends ImageLoader {
   public DefaultSessionHost(PackLocator locator, TaskSource taskSource) {
      super(locator, taskSource);
   }
}
