/*
 * A plain holder for one public string field, position, with no checks.
 */
package app.pay.config;

/**
 * One product on sale, named by the place it unlocks (e.g. "remove_ads").
 */
public class ProductInfo {
    public String position;
}
