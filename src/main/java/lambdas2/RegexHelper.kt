package lambdas2

typealias RegexHelper = kotlin.text.Regex
