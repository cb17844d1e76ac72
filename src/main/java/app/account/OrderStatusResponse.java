package app.account;

/**
 * The answer to an order-status check; only the common status is read.
 */
public final class OrderStatusResponse extends BaseResponse {
}
