// Stand-in for the coach's backend sign-in service, which can't be had here: the "auth" part of CoachBackendStandIn's
// server on this machine (setting backend.url). It keeps the accounts it checks against (read from the JSON file of the
// setting backend.accounts, {"accounts": [{"uid", "email", "password"}]}, or added by addAccount; an account without a
// password is a client lead the coach added), sends set-password links (kept in an outbox instead of mailed), and answers
// custom tokens that the Firebase Auth stand-in accepts (an unsigned JWT whose payload holds "uid", "email", "new_user").
//   POST auth/user-info      {email}           -> {email, uid, has_password, set_password_code (leads)}
//   POST auth/login          {email, password} -> {email, uid, has_password, token}
//   POST auth/reset-password {email}           -> {message}; the link <backend.url>set-password?code=… goes to the outbox
//   POST auth/set-password   {code, password}  -> {token}; a code serves once
package com.seltafen.backend

import org.json.JSONObject
import java.io.File
import java.util.Base64
import java.util.UUID

object LoginBackendStandIn {

    const val PATH = "auth"

    private class Account(val uid: String, val email: String, var password: String?)

    private val accounts = HashMap<String, Account>()
    private val codes = HashMap<String, String>()
    private val outbox = HashMap<String, MutableList<String>>()
    private var loaded = false

    /** Adds the account [email] (a client lead when [password] is null). */
    @Synchronized
    fun addAccount(uid: String, email: String, password: String?) {
        load()
        accounts[email.lowercase()] = Account(uid, email, password)
    }

    /** The set-password links sent to [email], oldest first. */
    @Synchronized
    fun sentLinks(email: String): List<String> = outbox[email.lowercase()].orEmpty()

    @Synchronized
    fun reset() {
        accounts.clear()
        codes.clear()
        outbox.clear()
        loaded = false
    }

    private fun load() {
        if (loaded) return
        loaded = true
        val file = System.getProperty("backend.accounts")?.takeIf { it.isNotEmpty() } ?: return
        val list = JSONObject(File(file).readText()).getJSONArray("accounts")
        for (i in 0 until list.length()) {
            val a = list.getJSONObject(i)
            accounts[a.getString("email").lowercase()] =
                Account(a.getString("uid"), a.getString("email"), a.optString("password").ifEmpty { null })
        }
    }

    @Synchronized
    fun route(method: String, path: String, body: String): PaymentBackendStandIn.Answer {
        load()
        if (method != "POST") return error(404, "Not found")
        val request = try {
            JSONObject(body)
        } catch (e: Exception) {
            return error(400, "Bad request")
        }
        return when (path) {
            "auth/user-info" -> userInfo(request)
            "auth/login" -> login(request)
            "auth/reset-password" -> resetPassword(request)
            "auth/set-password" -> setPassword(request)
            else -> error(404, "Not found")
        }
    }

    private fun error(code: Int, message: String) =
        PaymentBackendStandIn.Answer(code, JSONObject().put("message", message).toString())

    private fun ok(answer: JSONObject) = PaymentBackendStandIn.Answer(200, answer.toString())

    private fun account(request: JSONObject): Account? = accounts[request.optString("email").trim().lowercase()]

    private fun jwt(claims: JSONObject): String =
        "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toString().toByteArray()) + "."

    private fun token(account: Account, newUser: Boolean) =
        jwt(JSONObject().put("uid", account.uid).put("email", account.email).put("new_user", newUser))

    // A one-time code naming the account (new_user: it has no password yet)
    private fun issueCode(account: Account): String {
        val code = jwt(JSONObject().put("uid", account.uid).put("email", account.email)
            .put("new_user", account.password == null).put("nonce", UUID.randomUUID().toString()))
        codes[code] = account.email.lowercase()
        return code
    }

    private fun noAccount() = error(404, "There is no account for this email")

    private fun userInfo(request: JSONObject): PaymentBackendStandIn.Answer {
        val account = account(request) ?: return noAccount()
        val answer = JSONObject().put("email", account.email).put("uid", account.uid)
            .put("has_password", account.password != null)
        if (account.password == null) answer.put("set_password_code", issueCode(account))
        return ok(answer)
    }

    private fun login(request: JSONObject): PaymentBackendStandIn.Answer {
        val account = account(request) ?: return noAccount()
        val password = account.password ?: return error(400, "Please set a password first")
        if (password != request.optString("password")) return error(401, "The password is incorrect")
        return ok(JSONObject().put("email", account.email).put("uid", account.uid).put("has_password", true)
            .put("token", token(account, newUser = false)))
    }

    private fun resetPassword(request: JSONObject): PaymentBackendStandIn.Answer {
        val account = account(request) ?: return noAccount()
        val link = "${System.getProperty("backend.url")}set-password?code=${issueCode(account)}"
        outbox.getOrPut(account.email.lowercase()) { ArrayList() }.add(link)
        return ok(JSONObject().put("message", "We sent a link to set a new password to ${account.email}"))
    }

    private fun setPassword(request: JSONObject): PaymentBackendStandIn.Answer {
        val email = codes[request.optString("code")] ?: return error(400, "This link is no longer valid")
        val password = request.optString("password")
        if (password.length < 6) return error(400, "The password needs at least 6 characters")
        val account = accounts.getValue(email)
        val newUser = account.password == null
        account.password = password
        codes.values.removeAll { it == email }
        return ok(JSONObject().put("token", token(account, newUser)))
    }
}
