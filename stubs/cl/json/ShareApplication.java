// Stand-in for react-native-share's ShareApplication: the application names the file provider
// authority that shared files use.
package cl.json;

public interface ShareApplication {
    String getFileProviderAuthority();
}
