/*
 * Stand-in for the live-chat service (the chat SDK's server, which can't be had): a small HTTP server on
 * this machine for runs and tests. It starts conversations (an id and a six-digit code), finds one by its
 * code or id, keeps each conversation's messages and takes new ones from the conversation's page; no
 * agent answers. It starts with the conversations of stubs/backend/chat.json and keeps new ones while it
 * runs. The chat SDK's stand-in (stubs/o4) reaches it through ralderel.chat.baseUrl.
 *   POST /chat/api/conversations         starts a conversation (JSON: id, code, messages)
 *   GET  /chat/api/conversations?code=C  the conversation with code C (404 if none has it)
 *   GET  /chat/api/conversations/ID      the conversation ID
 *   GET  /chat/ID                        the conversation's page; POST (form field text) adds a message
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

object ChatService {

    class Message(val text: String, val time: Long)

    class Conversation(val id: String, val code: String, val messages: MutableList<Message>)

    private val conversations = ArrayList<Conversation>()

    /** Starts the server on a free local port and points the chat SDK at it; later calls give the running server. */
    fun start(): HttpServer = server

    /** Starts a conversation with a code that no other one has. */
    fun create(): Conversation = synchronized(conversations) {
        val codes = conversations.map { it.code }.toSet()
        val code = generateSequence { "%06d".format((0 until 1_000_000).random()) }.first { it !in codes }
        Conversation(UUID.randomUUID().toString(), code, ArrayList()).also { conversations += it }
    }

    fun byCode(code: String): Conversation? = synchronized(conversations) { conversations.firstOrNull { it.code == code } }

    fun byId(id: String): Conversation? = synchronized(conversations) { conversations.firstOrNull { it.id == id } }

    private fun html(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun page(c: Conversation) = synchronized(conversations) {
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Chat ${c.code}</title></head><body>" +
            "<h1>Conversation ${c.code}</h1>" + c.messages.joinToString("") { "<p>${html(it.text)}</p>" } +
            "<form method=\"post\"><input name=\"text\"><button>Send</button></form></body></html>"
    }

    private fun answer(exchange: HttpExchange, status: Int, type: String, body: String?) {
        val bytes = body?.toByteArray()
        if (bytes != null) exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        exchange.responseBody.use { out -> bytes?.let(out::write) }
    }

    private val server: HttpServer by lazy {
        File("stubs/backend/chat.json").takeIf { it.exists() }
            ?.let { conversations += Gson().fromJson(it.readText(), Array<Conversation>::class.java) }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/chat/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/chat/")
            val post = exchange.requestMethod == "POST"
            val form = (if (post) exchange.requestBody.readBytes().decodeToString() else exchange.requestURI.rawQuery ?: "")
                .split("&").associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
            val json = "application/json"
            when {
                path == "api/conversations" && post -> answer(exchange, 200, json, Gson().toJson(create()))
                path == "api/conversations" -> byCode(form["code"] ?: "")
                    .let { answer(exchange, if (it == null) 404 else 200, json, it?.let { c -> synchronized(conversations) { Gson().toJson(c) } }) }
                path.startsWith("api/conversations/") -> byId(path.substringAfterLast("/"))
                    .let { answer(exchange, if (it == null) 404 else 200, json, it?.let { c -> synchronized(conversations) { Gson().toJson(c) } }) }
                byId(path) == null -> answer(exchange, 404, "text/html", null)
                post -> {
                    // The page's form sends a message; the browser then shows the page again.
                    form["text"]?.takeIf { it.isNotBlank() }
                        ?.let { synchronized(conversations) { byId(path)!!.messages += Message(it, System.currentTimeMillis()) } }
                    exchange.responseHeaders.add("Location", "/chat/$path")
                    answer(exchange, 303, "text/html", null)
                }
                else -> answer(exchange, 200, "text/html", page(byId(path)!!))
            }
        }
        server.start()
        System.setProperty("ralderel.chat.baseUrl", "http://${server.address.hostString}:${server.address.port}/chat/")
        server
    }
}
