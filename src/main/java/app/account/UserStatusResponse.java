package app.account;

/**
 * The answer to a user-status check; only the common status is read.
 */
public final class UserStatusResponse extends BaseResponse {
}
