package com.fenletix.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's memory: every row (entity, device, user, message, position, anchor, support request) by its type
 * name and id. A row is a map of its GraphQL field values; keys starting with "_" are the server's own and are never
 * answered ("_type", "_changedAt": when the server last took a change of the row, which fetchNew and messages page
 * by). Rows are never changed in place: a change puts a new map, so readers keep a consistent copy.
 */
final class Store {

    private final Map<String, Map<String, Map<String, Object>>> rows = new HashMap<>();

    private Instant lastChange = Instant.EPOCH;

    /** Milliseconds, as the app's dates have; each change gets a later instant than the one before. */
    synchronized Instant now() {
        Instant now = Instant.ofEpochMilli(System.currentTimeMillis());
        lastChange = now.isAfter(lastChange) ? now : lastChange.plusMillis(1);
        return lastChange;
    }

    synchronized Map<String, Object> get(String type, Object id) {
        return id == null ? null : rows.getOrDefault(type, Map.of()).get(id.toString());
    }

    /** Stores a copy of the row under its "id", stamped with its type and the time of the change. */
    synchronized Map<String, Object> put(String type, Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.put("_type", type);
        copy.put("_changedAt", now());
        rows.computeIfAbsent(type, t -> new HashMap<>()).put(copy.get("id").toString(), copy);
        return copy;
    }

    /** Puts a changed copy of a stored row: the given fields over the stored ones. */
    synchronized Map<String, Object> update(Map<String, Object> row, Map<String, Object> changes) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.putAll(changes);
        return put((String) row.get("_type"), copy);
    }

    synchronized List<Map<String, Object>> find(String type, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows.getOrDefault(type, Map.of()).values()) {
            if (filter.test(row)) found.add(row);
        }
        return found;
    }

    /** Rows of every type that pass the filter. */
    synchronized List<Map<String, Object>> findAll(Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String type : rows.keySet()) found.addAll(find(type, filter));
        return found;
    }

    /** Rows of the type changed after {@code since}, in the order of their changes. */
    synchronized List<Map<String, Object>> changedSince(String type, Instant since, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = find(type, row -> ((Instant) row.get("_changedAt")).isAfter(since) && filter.test(row));
        found.sort(Comparator.comparing((Map<String, Object> row) -> (Instant) row.get("_changedAt")));
        return found;
    }

    synchronized Map<String, Object> first(String type, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> found = find(type, filter);
        return found.isEmpty() ? null : found.get(0);
    }
}
