/*
 * Response type for calls whose body carries only the shared status fields, such as the account
 * deletion request.
 */
package app.account;

public final class EmptyResponse extends BaseResponse {
}
