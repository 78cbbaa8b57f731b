package unnamed

// The identity a signed support request is sent with.
typealias ApiContext = ApiClient
