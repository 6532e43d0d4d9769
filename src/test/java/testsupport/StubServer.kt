package testsupport

import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Runs stubs/server/server.py, the replacement backend, on a free port with its own state and test
 * grants enabled; [clientIp], if given, is the address its ads_config reports. Tests run from the
 * repository root. Close it to stop the server.
 */
class StubServer(clientIp: String? = null) : AutoCloseable {

    private val state = Files.createTempDirectory("stub-server").toFile()
    private val log = CopyOnWriteArrayList<String>()
    private val taken = HashMap<String, Int>()
    private val process = ProcessBuilder(
        "python3", "stubs/server/server.py", "--port", ServerSocket(0).use { it.localPort }.toString(),
        "--state", state.path, "--allow-test-grants", *clientIp?.let { arrayOf("--client-ip", it) }.orEmpty(),
    ).redirectErrorStream(true).start()

    init {
        thread(isDaemon = true) { process.inputStream.bufferedReader().forEachLine { log.add(it) } }
    }

    /** For example http://127.0.0.1:40123/api/ */
    val baseUrl: String = await("listening") { it.startsWith("listening on ") }.second.substringAfter("listening on ")

    /** The next OTP the server logged for [email] that this method has not returned yet. */
    fun otp(email: String): String {
        val key = email.trim().lowercase()
        val (index, line) = await("an OTP for $key", taken[key] ?: 0) { it.startsWith("OTP for $key (") }
        taken[key] = index + 1
        return line.substringAfterLast(' ')
    }

    /** Gives the account of [email] a premium permit that ends after [days] (negative: already ended). */
    fun grantPermit(email: String, days: Int = 30) {
        val connection = URL(baseUrl.removeSuffix("api/") + "test/grant-permit").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"email":"$email","days":$days}""".toByteArray()) }
        check(connection.responseCode == 200) { "grant-permit answered ${connection.responseCode}" }
        connection.disconnect()
    }

    private fun await(what: String, from: Int = 0, match: (String) -> Boolean): Pair<Int, String> {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            val dead = !process.isAlive
            log.withIndex().drop(from).firstOrNull { match(it.value) }?.let { return it.index to it.value }
            if (dead) break
            Thread.sleep(20)
        }
        close()
        error("stub server: no $what; its log:\n" + log.joinToString("\n"))
    }

    override fun close() {
        process.destroy()
        process.waitFor()
        state.deleteRecursively()
    }
}
