package app.country

/**
 * Country data class
 * @param [code] - numeric code of the country
 * @param [iso2] - ISO-3166 Alpha-2 country code
 * @param [name] - name of the country
 */
data class Country (
    val code : Int,
    val iso2 : String,
    val name : String,
) {
    /**
     * Hashes iso2, then name, then code. Equal instances still hash equally.
     */
    override fun hashCode(): Int = (iso2.hashCode() * 31 + name.hashCode()) * 31 + code.hashCode()

    /**
     * Lists iso2 first, unlike the constructor order.
     */
    override fun toString(): String = "Country(iso2=$iso2, name=$name, code=$code)"
}
