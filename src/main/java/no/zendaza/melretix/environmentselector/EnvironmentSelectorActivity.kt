/*
 * Lets a user pick which host each of four backends (bank, epi, handshake, api) should use, stores
 * the choice through PreferenceHelper, and can wipe the app's data. onCreate builds one fixed host
 * list per spinner and then calls ApplyUriParameters, which preselects each spinner from the
 * launching intent's query parameters or else from the stored values. The save, reset and
 * delete-cache handlers take a View, so they are reached from click handlers set outside this
 * class. saveSettings turns each selection back into a stored host, null or a composed
 * developer-machine host.
 */
package no.zendaza.melretix.environmentselector

import android.app.ActivityManager
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ActivityEnvironmentSelectorBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import environment.PreferenceHelper
import no.skandiabanken.R

class EnvironmentSelectorActivity : AppCompatActivity() {

    /**
     * Created in onCreate before ApplyUriParameters runs; that method and the three click handlers
     * all read or write settings through it.
     */
    lateinit var preferenceHelper: PreferenceHelper

    private lateinit var binding: ActivityEnvironmentSelectorBinding

    /**
     * Each adapter wraps the list from the matching build method, and ApplyUriParameters uses
     * getPosition on it to turn a host into a spinner index.
     */
    lateinit var handshakeAdapter: ArrayAdapter<String>
    lateinit var epiAdapter: ArrayAdapter<String>
    lateinit var bankAdapter: ArrayAdapter<String>
    lateinit var apiAdapter: ArrayAdapter<String>

    /**
     * Every list starts with "Default" at index 0 and the developer-machine entry at index 1;
     * ApplyUriParameters selects those two positions by number, so new entries must go after them.
     * This one holds 35 entries: 3 fixed, 30 numbered dev hosts and 2 tst hosts.
     */
    private fun buildAppList(): ArrayList<String> {
        val list = arrayListOf("Default", "Utviklermaskin (Velg nr. under)", "app.corpnet.example")
        for (i in 1..30) {
            list.add("app$i.dev.corpnet.example")
        }
        list.add("app1.tst.corpnet.example")
        list.add("app2.tst.corpnet.example")
        return list
    }

    /**
     * Ten entries: the five fixed ones, then mynt1 to mynt5.
     */
    private fun buildEpiList(): ArrayList<String> {
        val list = arrayListOf(
            "Default",
            "Utviklermaskin (Velg nr. under)",
            "epi1.dev.corpnet.example",
            "epi2.dev.corpnet.example",
            "mynt.example"
        )
        for (i in 1..5) {
            list.add("mynt$i.example")
        }
        return list
    }

    /**
     * 45 entries: the two fixed ones, 30 dev, 2 tst, 10 numbered mynt hosts, then the unnumbered
     * secure host.
     */
    private fun buildSecureList(): ArrayList<String> {
        val list = arrayListOf("Default", "Utviklermaskin (Velg nr. under)")
        for (i in 1..30) {
            list.add("secure$i.dev.corpnet.example")
        }
        for (i in 1..2) {
            list.add("secure$i.tst.corpnet.example")
        }
        for (i in 1..10) {
            list.add("secure$i.mynt.example")
        }
        list.add("secure.mynt.example")
        return list
    }

    /**
     * 37 entries: 3 fixed, the stable and unstable dev hosts, 30 numbered dev hosts and 2 tst
     * hosts.
     */
    private fun buildApiList(): ArrayList<String> {
        val list = arrayListOf("Default", "Utviklermaskin (Velg nr. under)", "api.corpnet.example")
        list.add("api-stable.dev.corpnet.example")
        list.add("api-unstable.dev.corpnet.example")
        for (i in 1..30) {
            list.add("api$i.dev.corpnet.example")
        }
        list.add("api1.tst.corpnet.example")
        list.add("api2.tst.corpnet.example")

        return list
    }


    /**
     * Resets the stored values first, then reapplies them so the spinners and host field show the
     * reset state; query parameters on the intent still take priority over them.
     */
    fun resetSettings(view: View) {
        preferenceHelper.reset()
        Toast.makeText(applicationContext, "Endringer tilbakestilt", Toast.LENGTH_LONG).show()
        ApplyUriParameters()
    }

    /**
     * Each selection is mapped the same way: the developer-machine entry becomes the composed
     * host, "Default" becomes null, and any other entry is stored as it is. The raw text field is
     * stored as well, so ApplyUriParameters can refill it.
     */
    fun saveSettings(view: View) {
        val dev = "no"
        var bank: String? = binding.bankSpinner.selectedItem as String
        var epi: String? = binding.epiSpinner.selectedItem as String
        var hs: String? = binding.handshakeSpinner.selectedItem as String
        var api: String? = binding.apiSpinner.selectedItem as String
        val customHost = binding.hostInput.text.toString()
        // Host used for entries set to a developer machine
        val customHostWithTld = "$dev$customHost${getString(R.string.domain_suffix)}"

        bank = when {
            bank!!.contains("Utviklermaskin") -> customHostWithTld
            bank == "Default" -> null
            else -> bank
        }
        epi = when {
            epi!!.contains("Utviklermaskin") -> customHostWithTld
            epi == "Default" -> null
            else -> epi
        }
        hs = when {
            hs!!.contains("Utviklermaskin") -> customHostWithTld
            hs == "Default" -> null
            else -> hs
        }
        api = when {
            api!!.contains("Utviklermaskin") -> customHostWithTld
            api == "Default" -> null
            else -> api
        }

        // The toast asks for a full restart because this class only stores the values.
        preferenceHelper.save(customHost, hs, epi, bank, api)

        Toast.makeText(applicationContext, "Endringer lagret. Restart appen helt", Toast.LENGTH_LONG).show()
    }

    /**
     * Asks for confirmation before calling clearApplicationUserData; "Nei" just closes the dialog.
     */
    fun deleteCache(view: View) {
        val activity = this
        MaterialAlertDialogBuilder(this)
            .setTitle("Er du sikker på at du vil slette cache/brukerdata?")
            .setMessage(
                "Dette vil slette all data tilknyttet Mynt-appen " +
                    "på denne telefonen.\nDet er teknisk sett det samme som " +
                    "å reinstallere appen eller trykke på \"Tøm lagring\" i " +
                    "app-instillinger for Mynt.\n" +
                    "Ved å trykke ja vil appen lukke seg og data bli slettet."
            )
            .setPositiveButton("Ja") { d, _ ->
                val am = activity.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                // Clears all of the app's stored data, PreferenceHelper settings included; the
                // dialog text tells the user the app will close.
                am.clearApplicationUserData()
            }
            .setNegativeButton("Nei") { d, _ -> }
            .show()
    }

    // Preselects the spinners from the intent's query parameters, falling back to the stored values
    private fun ApplyUriParameters() {
        // A null or empty query parameter falls back to the stored value for that backend.
        var bankUri = intent.data?.getQueryParameter("bank")
        var hsUri = intent.data?.getQueryParameter("handshake")
        var epiUri = intent.data?.getQueryParameter("epi")
        var apiUri = intent.data?.getQueryParameter("api")

        if (bankUri.isNullOrEmpty()) {
            bankUri = preferenceHelper.getBankHost()
        }
        if (epiUri.isNullOrEmpty()) {
            epiUri = preferenceHelper.getEpiHost()
        }
        if (hsUri.isNullOrEmpty()) {
            hsUri = preferenceHelper.getHandshakeHost()
        }
        if (apiUri.isNullOrEmpty()) {
            apiUri = preferenceHelper.getApiHost()
        }

        binding.hostInput.setText(preferenceHelper.getCustomHost())

        // A value equal to the default resource selects index 0, a value found in the list selects
        // its own position, and any other value selects index 1. A saved developer-machine host
        // such as "no42…" is not in the list, so it goes back to index 1.
        if (bankUri != getString(R.string.default_bank)) {
            if (!buildSecureList().contains(bankUri)) {
                binding.bankSpinner.setSelection(1)
            } else {
                binding.bankSpinner.setSelection(bankAdapter.getPosition(bankUri))
            }
        } else {
            binding.bankSpinner.setSelection(0)
        }

        if (epiUri != getString(R.string.default_epi)) {
            if (!buildEpiList().contains(epiUri)) {
                binding.epiSpinner.setSelection(1)
            } else {
                binding.epiSpinner.setSelection(epiAdapter.getPosition(epiUri))
            }
        } else {
            binding.epiSpinner.setSelection(0)
        }

        if (hsUri != getString(R.string.default_handshake)) {
            if (!buildAppList().contains(hsUri)) {
                binding.handshakeSpinner.setSelection(1)
            } else {
                binding.handshakeSpinner.setSelection(handshakeAdapter.getPosition(hsUri))
            }
        } else {
            binding.handshakeSpinner.setSelection(0)
        }

        if (apiUri != getString(R.string.default_api)) {
            if (!buildApiList().contains(apiUri)) {
                binding.apiSpinner.setSelection(1)
            } else {
                binding.apiSpinner.setSelection(apiAdapter.getPosition(apiUri))
            }
        } else {
            binding.apiSpinner.setSelection(0)
        }
    }

    /**
     * The binding, the preference helper and the four adapters must exist before
     * ApplyUriParameters runs, because it reads all of them through lateinit properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEnvironmentSelectorBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        preferenceHelper = PreferenceHelper(applicationContext)

        bankAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, buildSecureList())
        epiAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, buildEpiList())
        handshakeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, buildAppList())
        apiAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, buildApiList())

        binding.handshakeSpinner.adapter = handshakeAdapter
        binding.epiSpinner.adapter = epiAdapter
        binding.bankSpinner.adapter = bankAdapter
        binding.apiSpinner.adapter = apiAdapter

        // Runs on every creation, so values passed in the intent's query parameters override the
        // stored ones each time the screen opens.
        ApplyUriParameters()
    }
}
