package webcallbacks

/** A script-result callback that drops the page's result. */
enum class IgnoreJsResult : (String) -> Unit {
    INSTANCE;

    override fun invoke(result: String) {
    }
}
