package unnamed

// A checked submission-check result, as the summary renderer names it.
typealias SubmissionCheckResult = DocumentSubmissionReview
