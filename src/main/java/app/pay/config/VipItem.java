/*
 * One VIP plan entry as parsed from the VIP list JSON.
 */
package app.pay.config;

public final class VipItem {
    public String id;
    public String name;
    public String description;
    public double price;
    public int days;
    public boolean selected;
}
