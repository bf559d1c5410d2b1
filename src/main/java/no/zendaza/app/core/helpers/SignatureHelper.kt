/*
 * Finishes a biometric login on the IO dispatcher. It takes the challenge value from the model and
 * posts it as challengeSignature, along with the device id and password, to the
 * FinishTouchIdAuthentication endpoint. The request goes through an EndPoint that carries the
 * model's cookies and pinner. The JSON reply must hold token and apiToken: apiToken is saved in
 * tokenStorage and token is returned. A failed challenge is returned as its error, while transport
 * and protocol problems are thrown.
 */
package no.zendaza.app.core.helpers

import android.util.JsonReader
import android.util.Log
import java.io.InputStreamReader
import java.net.URLEncoder
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.zendaza.app.core.CommunicationError
import no.zendaza.app.core.HttpsStatusError
import no.zendaza.app.core.ProtocolBreachError
import no.zendaza.app.core.ValueOrError
import no.zendaza.app.core.comm.EndPoint
import signing.SignatureHelperModel

class SignatureHelper {
    suspend fun handleBiometryResult(signatureHelperModel: SignatureHelperModel): ValueOrError<String> {
        return withContext(Dispatchers.IO) {
            val challengeResp = signatureHelperModel.challenge()
            if(challengeResp.error != null) {
                Log.d("biometry error", "Throwing...")
                return@withContext ValueOrError(null, challengeResp.error)
            }
            val challenge = challengeResp.value
            val endpoint = EndPoint(signatureHelperModel.baseUrl()+"/Authentication/App/FinishTouchIdAuthentication", "POST", signatureHelperModel.pinner())
            endpoint.setCookies(signatureHelperModel.cookieJar().cookies())
            // URL-encoded so that characters such as + or = keep their meaning in the form body;
            // deviceId and password are inserted as they are.
            val urlencodedChallenge = URLEncoder.encode(challenge, "UTF-8")
            val payload = "deviceId=${signatureHelperModel.deviceId()}&password=${signatureHelperModel.password()}&challengeSignature=${urlencodedChallenge}"
            val bodyBytes = payload.toByteArray()
            try {
                endpoint.connect()
                endpoint.send(bodyBytes)
            } catch(e: HttpsStatusError) {
                throw IllegalStateException("$e")
            } catch(e: Error) {
                throw e
            } catch(e: UnknownHostException) {
                throw CommunicationError()
            }
            var jwtToken: String? = null
            var apiToken: String? = null
            val reader = JsonReader(InputStreamReader(endpoint.getInputStream()))
            try {
                reader.beginObject()
                // Reads two name and value pairs in either order; both must be token and apiToken
                // for the check below to pass.
                for(i in 1..2) {
                    val name = reader.nextName()
                    if(name == "token") {
                        jwtToken = reader.nextString()
                    } else if(name == "apiToken") {
                        apiToken = reader.nextString()
                    }
                }
                reader.endObject()
            } finally {
                reader.close()
            }
            if(jwtToken == null || apiToken == null) {
                throw ProtocolBreachError()
            }
            // commit saves apiToken before the token is handed back to the caller.
            val storage = signatureHelperModel.storages().storage("tokenStorage")
            storage.putString("apiToken", apiToken)
            storage.commit()
            ValueOrError(jwtToken, null)
        }
    }
}
