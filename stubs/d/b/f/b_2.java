// Stand-in for Fast Android Networking's JSONObjectRequestListener (obfuscated as d.b.f.b_2).
package d.b.f;

import org.json.JSONObject;

import d.b.d.a_2;

public interface b_2 {

    void a(JSONObject response);

    void a(a_2 error);
}
