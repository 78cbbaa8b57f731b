/*
 * Implementers return their shared BaseResult part from overview().
 */
package unnamed;

// A checked document result: explanation, form or submission check, with its common part.
public interface DocumentResult {
    BaseResult overview();
}
