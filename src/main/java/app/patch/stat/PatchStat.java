/*
 * Records one patch attempt's outcome for reporting; numeric fields start at -9999, meaning unset,
 * and both text renderings omit any field still holding it.
 */
package app.patch.stat;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class PatchStat {

    /**
     * Random once per process, so every id from one run shares this prefix.
     */
    public static String runId = UUID.randomUUID().toString();
    public static AtomicInteger counter = new AtomicInteger(0);
    public String id;
    public int path;
    public String status;
    public int version;
    // -9999 marks a value as unset
    public long cost = -9999;
    public int genre = -9999;
    public long dex = -9999;
    public int load = -9999;
    public int errorCode = -9999;

    public PatchStat(int path) {
        // Ids read like runId-1, runId-2 in creation order; the atomic counter keeps them distinct
        // across threads.
        this.id = runId + "-" + counter.incrementAndGet();
        this.path = path;
    }

    /**
     * Copies every field, id included, so the copy reports as the same attempt.
     */
    public PatchStat(PatchStat stat) {
        this.id = stat.id;
        this.path = stat.path;
        this.status = stat.status;
        this.version = stat.version;
        this.cost = stat.cost;
        this.genre = stat.genre;
        this.dex = stat.dex;
        this.load = stat.load;
        this.errorCode = stat.errorCode;
    }

    /**
     * Clears only the per-try outcome; version, genre, dex and load survive for the next report.
     */
    public void reset() {
        this.status = null;
        this.cost = -9999;
        this.errorCode = -9999;
    }

    /**
     * Compact key=value list without spaces, status, version or errorCode; for example path 2,
     * cost 150 and nothing else set gives path=2,cost=150.
     */
    public String formatDetails() {
        StringBuilder sb = new StringBuilder();
        sb.append("path").append("=").append(path);
        if (cost != -9999) {
            sb.append(',').append("cost").append("=").append(cost);
        }
        if (dex != -9999) {
            sb.append(',').append("dex").append("=").append(dex);
        }
        if (genre != -9999) {
            sb.append(',').append("genre").append("=").append(genre);
        }
        if (load != -9999) {
            sb.append(',').append("load").append("=").append(load);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Unlike formatDetails, always includes id, status and version, and adds errorCode when
        // set.
        StringBuilder sb = new StringBuilder("PatchStat{");
        sb.append("id='").append(id).append('\'');
        sb.append(", path=").append(path);
        sb.append(", status='").append(status).append('\'');
        sb.append(", version='").append(version).append('\'');
        if (cost != -9999) {
            sb.append(", cost=").append(cost);
        }
        if (genre != -9999) {
            sb.append(", genre=").append(genre);
        }
        if (dex != -9999) {
            sb.append(", dex=").append(dex);
        }
        if (load != -9999) {
            sb.append(", load=").append(load);
        }
        if (errorCode != -9999) {
            sb.append(", errorCode=").append(errorCode);
        }
        sb.append('}');
        return sb.toString();
    }
}
