// Stand-in for the coach's backend sign-in service, which can't be had here: the "auth" part of CoachBackendStandIn's
// server on this machine (setting backend.url). Its accounts are those of the Firebase Auth stand-in, on its backend side
// (an account without a password is a client lead the coach added); it sends set-password links (kept in an outbox
// instead of mailed) and answers custom tokens the Auth stand-in accepts (an unsigned JWT whose payload holds "uid",
// "email", "new_user").
//   POST auth/user-info      {email}           -> {email, uid, has_password, set_password_code (leads)}
//   POST auth/login          {email, password} -> {email, uid, has_password, token}
//   POST auth/reset-password {email}           -> {message}; the link <backend.url>set-password?code=… goes to the outbox
//   POST auth/set-password   {code, password}  -> {token}; a code serves once
package com.seltafen.backend

import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject
import java.util.Base64
import java.util.UUID

object LoginBackendStandIn {

    const val PATH = "auth"

    private class Account(val uid: String, val email: String, val hasPassword: Boolean)

    private val auth get() = FirebaseAuth.getInstance()
    private val codes = HashMap<String, Account>()
    private val outbox = HashMap<String, MutableList<String>>()

    /** The set-password links sent to [email], oldest first. */
    @Synchronized
    fun sentLinks(email: String): List<String> = outbox[email.lowercase()].orEmpty()

    @Synchronized
    fun reset() {
        codes.clear()
        outbox.clear()
    }

    @Synchronized
    fun route(method: String, path: String, body: String): PaymentBackendStandIn.Answer {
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

    private fun account(request: JSONObject): Account? {
        val email = request.optString("email").trim()
        val uid = auth.getUidByEmail(email) ?: return null
        return Account(uid, email, auth.hasPassword(uid))
    }

    private fun jwt(claims: JSONObject): String =
        "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toString().toByteArray()) + "."

    private fun token(account: Account, newUser: Boolean) =
        jwt(JSONObject().put("uid", account.uid).put("email", account.email).put("new_user", newUser))

    // A one-time code naming the account (new_user: it has no password yet)
    private fun issueCode(account: Account): String {
        val code = jwt(JSONObject().put("uid", account.uid).put("email", account.email)
            .put("new_user", !account.hasPassword).put("nonce", UUID.randomUUID().toString()))
        codes[code] = account
        return code
    }

    private fun noAccount() = error(404, "There is no account for this email")

    private fun userInfo(request: JSONObject): PaymentBackendStandIn.Answer {
        val account = account(request) ?: return noAccount()
        val answer = JSONObject().put("email", account.email).put("uid", account.uid)
            .put("has_password", account.hasPassword)
        if (!account.hasPassword) answer.put("set_password_code", issueCode(account))
        return ok(answer)
    }

    private fun login(request: JSONObject): PaymentBackendStandIn.Answer {
        val account = account(request) ?: return noAccount()
        if (!account.hasPassword) return error(400, "Please set a password first")
        if (!auth.checkPassword(account.uid, request.optString("password"))) return error(401, "The password is incorrect")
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
        val account = codes[request.optString("code")] ?: return error(400, "This link is no longer valid")
        val password = request.optString("password")
        if (password.length < 6) return error(400, "The password needs at least 6 characters")
        val newUser = !auth.hasPassword(account.uid)
        auth.updatePassword(account.uid, password)
        codes.values.removeAll { it.uid == account.uid }
        return ok(JSONObject().put("token", token(account, newUser)))
    }
}
