// Stands in for the task type TaskProvider lists (a library internal copied without members); no
// member is called on it.
package app.callbacks2;

public interface Task {
}
