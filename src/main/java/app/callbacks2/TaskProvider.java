package app.callbacks2;

import java.util.List;

/**
 * Source of Task objects, which are returned together as one list.
 */
public interface TaskProvider {
    /**
     * Get tasks
     *
     * @return tasks
     */
    List<Task> getTasks();
}
