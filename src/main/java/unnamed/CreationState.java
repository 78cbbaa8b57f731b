/*
 * Three creation stages, in ordinal order: pending, creating, created.
 */
package unnamed;

public enum CreationState {
   PENDING,
   CREATING,
   CREATED;

}
