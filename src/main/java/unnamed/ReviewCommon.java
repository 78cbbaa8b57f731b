package unnamed;

// The part every submission check has (see BaseResult).
public interface ReviewCommon {
}
