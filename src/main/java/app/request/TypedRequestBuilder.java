/*
 * Gives the generic request base one concrete final class, passing itself as the base's first type
 * argument and its own result type as the second.
 */
package app.request;

public final class TypedRequestBuilder<TranscodeType> extends TranscodeBase<TypedRequestBuilder<TranscodeType>, TranscodeType> {
}
