package unnamed

// A checked form-filling result, as the summary renderer names it.
typealias FormFillResult = FormResult
