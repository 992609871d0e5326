/*
 * Turns a downloaded patch zip into a decrypted patch file in three steps. First, an RSA private
 * key recovers a "key|iv" pair from the Base64 token. Next, the first regular file in the zip is
 * extracted into an unzip directory next to the input. Finally, that file is AES/CBC decrypted
 * into a temp file, which is renamed to the output path. The input zip is deleted after extraction
 * whatever the outcome, and the extracted file is deleted only after decryption succeeds.
 * aesDecryptFile separately decrypts one file in place with AES/ECB and a plain key.
 */
package app.patch.crypto;

import android.util.Base64;
import android.util.Pair;

import com.taobao.sophix.e.d_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PatchDecryptor {
    private static final String TAG = "DecryptUtils";
    private static final String AES_SUFFIX = ".decrypt";
    private static final String UNZIP_FILE_DIR_NAME = "unzip";
    private static final String LOAD_FILE_SUFFIX = ".ldecrypt";
    private static final int BUFFER_SIZE = 1024;

    public static boolean decryptPatch(String inputPatchFile, String outputPatchFile, String token, String privateKey) {
        File inputFile = new File(inputPatchFile);
        File outOutputFile = new File(outputPatchFile);

        // 还原解密key
        Pair<String, String> kvPair = null;
        // A null result (bad Base64, bad key or failed RSA decryption) leaves kvPair null and
        // skips everything below, so the input zip is left untouched and false is returned.
        byte[] keyBytes = decryptFileToken(token, privateKey);
        if (keyBytes != null) {
            try {
                // "key" + "|" + "iv"
                String kvStr = new String(keyBytes, "utf-8");
                // The pipe is escaped because split takes a regex. Exactly two parts are accepted,
                // so "k|v|x" is rejected, and "k|" gives only one part because split drops
                // trailing empty strings.
                String[] kvArr = kvStr.split("\\|");
                if (kvArr != null && kvArr.length == 2) {
                    String key = kvArr[0];
                    String iv = kvArr[1];
                    kvPair = new Pair<>(key, iv);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (kvPair != null) {
            String key = kvPair.first;
            String iv = kvPair.second;
            File decryptFile = null;
            String ouputFilePath = inputFile.getParent();
            File zipFile = new File(inputFile.getAbsolutePath());
            // The extraction target is a directory named "unzip" beside the input file.
            File unzipDir = new File(ouputFilePath + File.separator + UNZIP_FILE_DIR_NAME);

            // 解zip文件, 只取出第一个成功写出的文件
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                if (!zipFile.exists()) {
                    d_2.e("DecryptUtils", "unZipSingleFile file don't exist");
                } else {
                    // Emptying the unzip directory first means only entries from this archive can
                    // end up there.
                    FileUtils.clearDir(unzipDir);
                    if (!unzipDir.exists()) {
                        unzipDir.mkdirs();
                    }
                    inputStream = new ZipInputStream(new FileInputStream(zipFile));
                    ZipEntry zipEntry = null;
                    while ((zipEntry = ((ZipInputStream) inputStream).getNextEntry()) != null) {
                        String zipFileName = zipEntry.getName();
                        if (zipEntry.isDirectory()) {
                            // Directory entry names end with '/', so "lib/" becomes "lib" before
                            // it is resolved.
                            zipFileName = zipFileName.substring(0, zipFileName.length() - 1);
                            File file = resolveEntry(unzipDir, zipFileName);
                            file.mkdirs();
                        } else {
                            // resolveEntry runs outside the inner try, so an entry that escapes
                            // unzipDir aborts the whole extraction through the outer catch, with
                            // decryptFile set to null.
                            decryptFile = resolveEntry(unzipDir, zipFileName); // 待解密的文件
                            decryptFile.createNewFile();
                            try {
                                outputStream = new FileOutputStream(decryptFile);
                                byte[] buffer = new byte[1024];
                                int read;
                                while ((read = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, read);
                                    outputStream.flush();
                                }
                                // Stops after the first regular file copied in full; if copying
                                // one fails, decryptFile is cleared and the next entry is tried.
                                break;
                            } catch (Exception e) {
                                d_2.a("DecryptUtils", "unZipSingleFile unZip hotfix patch file error", e, new Object[0]);
                                decryptFile = null;
                            } finally {
                                FileUtils.closeQuietly(outputStream);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                d_2.a("DecryptUtils", "unZipSingleFile unZip hotfix patch file error", e, new Object[0]);
                decryptFile = null;
            } finally {
                FileUtils.closeQuietly(inputStream);
                // Once a key pair was recovered, the source zip is deleted in every case, even
                // when nothing was extracted.
                zipFile.delete();
            }


            if (decryptFile != null) {
                boolean deleteSrc = true;

                // 解密解压出的文件
                File originFile = decryptFile;
                File decryptingFile = null;
                CipherInputStream cipherInputStream = null;
                OutputStream decryptOutputStream = null;
                FileInputStream fileInputStream = null;
                try {
                    // Plaintext goes to a temp file named after the extracted file with suffix
                    // .decrypt, in the same directory, so a failure never overwrites the output
                    // path.
                    decryptingFile = File.createTempFile(originFile.getName(),
                            AES_SUFFIX, originFile.getParentFile());
                    // Key and IV are the UTF-8 bytes of the two token parts. AES accepts only 16,
                    // 24 or 32 key bytes and CBC needs a 16-byte IV; otherwise init throws, the
                    // temp file is deleted and the method returns false.
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
                    SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");

                    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                    fileInputStream = new FileInputStream(originFile);
                    cipherInputStream = new CipherInputStream(fileInputStream, cipher);
                    decryptOutputStream = new FileOutputStream(decryptingFile);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int read = -1;
                    // Decrypted data is streamed in BUFFER_SIZE chunks, so the whole file is never
                    // held in memory.
                    while ((read = cipherInputStream.read(buffer)) != -1) {
                        decryptOutputStream.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    d_2.a("DecryptUtils", "decryptByPair decrypt hotfix patch file error", e, new Object[0]);
                    if (decryptingFile != null) {
                        decryptingFile.delete();
                        decryptingFile = null;
                    }
                    deleteSrc = false;
                } finally {
                    FileUtils.closeQuietly(fileInputStream);
                    FileUtils.closeQuietly(cipherInputStream);
                    FileUtils.closeQuietly(decryptOutputStream);
                }
                // On success the ciphertext is removed. On failure it is kept, and originFile is
                // nulled so the method falls through to false.
                if (deleteSrc) {
                    originFile.delete();
                } else {
                    originFile = null;
                }
                if (originFile != null) {
                    // 改名
                    return decryptingFile.renameTo(outOutputFile);
                }
            }
        }
        return false;
    }

    /**
     * Rejects entry names that resolve outside baseDir. With base /data/p/unzip, "../x" resolves
     * to /data/p/x, which neither equals the base nor starts with "/data/p/unzip/", so an
     * IOException is thrown. Appending the separator keeps a sibling such as /data/p/unzipX from
     * passing the prefix test.
     */
    private static File resolveEntry(File baseDir, String entryName) throws IOException {
        File file = new File(baseDir + File.separator + entryName);
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("zip entry outside of target dir: " + entryName);
        }
        return file;
    }

    /**
     * Both arguments are Base64 with DEFAULT flags. The key must be an RSA private key in PKCS#8
     * encoding, and the token is decrypted with PKCS#1 v1.5 padding. Any failure is passed to
     * d_2.b, and the method returns null.
     */
    private static byte[] decryptFileToken(String encToken, String decryptKey) {

        try {
            byte[] source = Base64.decode(encToken, Base64.DEFAULT);
            // 通过pkcs8格式密钥获取密钥实体
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(decryptKey, Base64.DEFAULT));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(pkcs8KeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(source);
        } catch (Exception e) {
            d_2.b(TAG, "decryptFileToken", e, new Object[0]);
        }
        return null;
    }


    /**
     * Decrypts the file in place: plaintext is written to a temp file with suffix .ldecrypt beside
     * the source and then renamed over it. Returns true only if that rename succeeds; on an
     * exception the temp file is deleted.
     */
    public static boolean aesDecryptFile(String filePath, String key) {
        File source = new File(filePath);
        File decrypting = null;
        OutputStream outputStream = null;
        CipherInputStream cipherInputStream = null;
        FileInputStream fileInputStream = null;
        try {
            decrypting = File.createTempFile(source.getName(), LOAD_FILE_SUFFIX, source.getParentFile());
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The UTF-8 bytes of key form the AES key, so the string must encode to 16, 24 or 32
            // bytes.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new SecureRandom());
            fileInputStream = new FileInputStream(source);
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            outputStream = new FileOutputStream(decrypting);
            int read = -1;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((read = cipherInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            if (decrypting.renameTo(source)) {
                return true;
            }
        } catch (Exception e) {
            if (decrypting != null) {
                decrypting.delete();
            }
            d_2.b(TAG, "aesDecrypt", e, new Object[0]);
        } finally {
            FileUtils.closeQuietly(fileInputStream);
            FileUtils.closeQuietly(cipherInputStream);
            FileUtils.closeQuietly(outputStream);
        }
        return false;
    }
}
