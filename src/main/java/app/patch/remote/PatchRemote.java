/*
 * Remote patch description: location, version, the RSA-encrypted token that decryptPatch turns
 * into an AES key and IV, and fileHmac. toString masks the token.
 */
package app.patch.remote;

public class PatchRemote {
    public String patchUrl; // 补丁地址
    public int patchVersion; // 版本号
    public String token; // 需要还原后的对称密钥,来还原补丁文件中的restrip文件
    public String fileHmac; // 需要校验的补丁文件

    @Override
    public String toString() {
        return "PatchRemote{" +
                "patchUrl='" + patchUrl + '\'' +
                ", patchVersion=" + patchVersion +
                ", token=****''" +
                ", fileHmac='" + fileHmac + '\'' +
                '}';
    }
}
