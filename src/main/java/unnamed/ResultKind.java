/*
 * Three constants with no fields or behaviour of their own.
 */
package unnamed;

// What an assistant document needs before it can be sent: text, an image, or either.
public enum ResultKind {
    TEXT_ONLY,
    IMAGE_ONLY,
    TEXT_OR_IMAGE
}
