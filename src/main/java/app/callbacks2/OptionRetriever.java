/*
 * Config that looks up an option's value, returning a caller-given fallback.
 */
package app.callbacks2;

public interface OptionRetriever extends Config {

    <ValueT> ValueT retrieveOption(Config.OptionKey<ValueT> valueIdentifier, ValueT valueFallback);
}
