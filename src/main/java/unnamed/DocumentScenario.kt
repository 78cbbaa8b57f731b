package unnamed

// The scenario of an assistant result, as the summary renderer names it.
typealias DocumentScenario = Document
