package storage

/** How often something was shown ([count]) and when last ([date], as the store's formatter writes it). */
class UsageRecord {
    var count: Int = 0
    var date: String = ""
}
