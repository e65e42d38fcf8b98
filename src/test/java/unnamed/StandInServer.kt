package unnamed

import org.junit.rules.ExternalResource
import stubs.XtreamServer
import java.nio.file.Paths

/** The stand-in Xtream server on 127.0.0.1 for one test class: started before its tests, stopped after. */
class StandInServer : ExternalResource() {
    private lateinit var server: XtreamServer

    override fun before() {
        server = XtreamServer.start(0, Paths.get("stubs/data"))
    }

    override fun after() = server.stop()

    fun baseUrl(): String = server.baseUrl()

    fun requests(): List<String> = server.requests()
}
