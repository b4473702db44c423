// Stand-in for the local signing host's module interface: the host hands each JSON request of a
// web page to the module service registered under the request's "module" name.
package kz.gov.pki.osgi.layer.api;

public interface ModuleService {

    String process(String json, String addInfo);
}
