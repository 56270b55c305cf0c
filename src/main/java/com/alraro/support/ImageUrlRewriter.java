package com.alraro.support;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * 运行期图片 URL 重写：把开发环境（模拟器/本机）的回环地址替换为当前
 * {@link UserSession#getHost()} 配置的地址。
 *
 * <h3>重写规则（按优先级）</h3>
 * <ol>
 *   <li>命中回环地址 8765 端口下的 {@code /image/} 前缀 → 替换为
 *       {@code <host>/ai-media/image/}；</li>
 *   <li>命中回环域名（{@code 10.0.2.2} / {@code localhost} / {@code 127.0.0.1}
 *       带任意端口）→ 把整个 scheme+host[:port] 前缀替换为当前 host；</li>
 *   <li>其它情况（外部 HTTP(s) URL / 空串 / 未配置 host / 配置的 host 本身是回环地址）原样返回。</li>
 * </ol>
 */
public final class ImageUrlRewriter {

    /** 共享单例，无状态。 */
    public static final ImageUrlRewriter INSTANCE = new ImageUrlRewriter();

    public static final int DEFAULT_POOL_SIZE = 8;

    // 匹配回环地址 8765 端口下的 /image/ 前缀（忽略大小写）
    private static final Regex IMAGE_PATTERN;

    // 匹配回环地址的 scheme+host[:port]（整体前缀，供"换 host 不换路径"）
    private static final Regex HOST_PATTERN;

    static {
        IMAGE_PATTERN = new Regex("^https?://(?:10\\.0\\.2\\.2|localhost|127\\.0\\.0\\.1):8765/image/", RegexOption.IGNORE_CASE);
        HOST_PATTERN =  new Regex("^https?://(?:10\\.0\\.2\\.2|localhost|127\\.0\\.0\\.1)(?::\\d+)?(?=[/?#]|$)", RegexOption.IGNORE_CASE);
    }

    private ImageUrlRewriter() {
    }

    /**
     * 按规则把 {@code rawUrl} 重写到当前 {@code UserSession.getHost()} 下。
     *
     * @param rawUrl 原始 URL，可空。
     * @return 重写后的 URL；空输入 / 未配置 host / 外部链接 → 原样返回。
     */
    public static String rewrite(String rawUrl) {
        // Null and empty input are returned unchanged, so a null from the caller stays null.
        if (rawUrl == null || StringUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }

        String hostConfigured = StringUtils.trimEnd(StringUtils.trim(UserSession.getHost()).toString(),'/');
        if (hostConfigured.length() == 0) {
            return rawUrl;
        }

        // 分支 1：命中回环地址 8765 端口的 /image/ 前缀 → 替换为 host + /ai-media/image/
        // ----------------------------生效例子---------------------------
        // 输入：http://10.0.2.2:8765/image/abc12345
        // 生成：https://api.dev.example.com/ai-media/image/abc12345
        // ---------------------------不生效例子---------------------------
        // 输入：http://192.168.1.100:8080/image/abc12345
        // 检查：只有 10.0.2.2、localhost、127.0.0.1 会被识别
        // 结果：不匹配 → 不进入此分支，继续执行分支 2
        if (IMAGE_PATTERN.containsMatchIn(rawUrl)){
            return IMAGE_PATTERN.replace(rawUrl, hostConfigured + "/ai-media/image/");
        }

        // 分支 2：命中回环域名（任意端口）→ 整个 scheme+host[:port] 换成 hostConfigured
        // ----------------------------生效例子---------------------------
        // 输入：http://localhost/api/v1/test
        // 输入：http://127.0.0.1:9000/upload/img/xyz
        // ---------------------------不生效例子---------------------------
        // 输入：http://192.168.1.100:8080/image/abc12345
        // 检查：不是 10.0.2.2、localhost、127.0.0.1
        // 结果：不匹配，原样返回
        MatchResult matched = HOST_PATTERN.find(rawUrl,0);
        // No loopback prefix, so external URLs pass through untouched.
        if (matched == null) {
            return rawUrl;
        }

        // 配置的 host 本身也是回环地址时原样返回
        if (HOST_PATTERN.containsMatchIn(hostConfigured)) {
            // A loopback host would only swap one loopback address for another, so the URL is
            // kept.
            return rawUrl;
        }

        // 生成：hostConfigured + rawUrl 中匹配前缀之后的部分
        // 示例：http://localhost/api/v1/test → https://api.dev.example.com/api/v1/test
        String pathAndQuery = rawUrl.substring(matched.getRange().getLast() + 1);
        return hostConfigured + pathAndQuery;
    }
}
