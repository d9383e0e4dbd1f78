/*
 * Holds ad unit identifiers as compile-time constants, one per ad format.
 */
package kan.kis.lockapp.data.keys

object Allkeys {
    const val NATIVE_ADS="ca-app-pub-0000000000000000/0000000000";
    const val INNER_ADS_KEY="ca-app-pub-0000000000000000/0000000000"
    const val OPEN_ADS_KEY="ca-app-pub-0000000000000000/0000000000"
}
