package unnamed;

// The part every document explanation has (see BaseResult).
public interface ExplanationCommon {
}
