package app.request;

/**
 * Generic base of a request builder: SELF is the concrete builder type, TranscodeType what the
 * request produces.
 */
public abstract class TranscodeBase<SELF extends TranscodeBase<SELF, TranscodeType>, TranscodeType> {
}
