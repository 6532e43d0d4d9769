/*
 * Runs AccountRepositoryImpl against a local stub server. The test sends a code, signs up with it,
 * then checks two failed log-ins and one that succeeds.
 */
package account.data

import app.network.api.AccountApi
import app.network.api.LocalDatabase
import network.errors.CacheException
import network.errors.DecodeException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.MemoryTokenStore
import testsupport.StubServer
import testsupport.api

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryImplTest {
    @Test
    fun `log-in failures give the exceptions the login screen turns into its messages`(): Unit = StubServer().use { server ->
        val tokens = MemoryTokenStore()
        // The account API and the repository get the same token store instance.
        val accounts = AccountRepositoryImpl(server.api(AccountApi::class.java, tokens), tokens, server.api(LocalDatabase::class.java))
        accounts.sendOtp("ann@example.com")
        // Sign-up takes the code server.otp gives for the address that sendOtp was called with, so
        // sendOtp must run first.
        assertEquals("Ann", accounts.signUp("ann@example.com", "secret1", "Ann", server.otp("ann@example.com")).name)
        // LoginViewModel: DecodeException -> "email or password is wrong", CacheException -> "invalid password".
        assertThrows(DecodeException::class.java) { accounts.login("ann@example.com", "wrong") }
        // An unknown address gives CacheException, while a wrong password on the known address
        // gives DecodeException.
        assertThrows(CacheException::class.java) { accounts.login("bob@example.com", "secret1") }
        // The right credentials still succeed after the two failed attempts.
        assertEquals("ann@example.com", accounts.login("ann@example.com", "secret1").email)
    }
}
