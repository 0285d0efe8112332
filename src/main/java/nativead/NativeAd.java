/*
 * The base that every banner builds on; listeners see only its name.
 */
package nativead;

/**
 * What the native ad listener sees of an ad.
 */
public abstract class NativeAd {

    public abstract String getName();
}
