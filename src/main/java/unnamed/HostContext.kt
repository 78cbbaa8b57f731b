package unnamed

// The Android context whose package signers are checked.
typealias HostContext = android.content.Context
