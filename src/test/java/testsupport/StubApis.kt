package testsupport

import app.auth.TokenStore
import app.di3.RetrofitProvider
import app.network.ApiSetting
import org.robolectric.RuntimeEnvironment

/** The app's own Retrofit, built afresh with the base-URL setting pointing at this server. */
fun <T> StubServer.api(type: Class<T>, tokens: TokenStore = MemoryTokenStore()): T {
    System.setProperty(ApiSetting.PROPERTY, baseUrl)
    RetrofitProvider.guitarchordRetrofit = null
    return RetrofitProvider.createGuitarchordRetrofit(RuntimeEnvironment.getApplication(), tokens).create(type)
}

class MemoryTokenStore : TokenStore {
    private var token: String? = null
    override fun getToken() = token
    override fun saveToken(token: String) { this.token = token }
    override fun flush() { token = null }
}
