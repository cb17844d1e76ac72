// Stands in for the plugin type Plugins keeps and finds by class (a library internal copied without
// members); no member is called on it.
package app.callbacks2;

public interface Plugin {
}
