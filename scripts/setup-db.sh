#!/usr/bin/env bash
# Starts PostgreSQL where it isn't running, creates the role and the database named in
# backend.properties where missing, and loads the schema (which empties the tables).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! pg_isready -q -h localhost; then
  pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | head -1)" main start
  for _ in $(seq 30); do pg_isready -q -h localhost && break; sleep 1; done
fi
prop() { sed -n "s/^$1=//p" backend.properties; }
user=$(prop db.user) password=$(prop db.password)
db=$(prop db.url | sed 's|.*/||')
psql_admin() { su postgres -c "psql -v ON_ERROR_STOP=1 -qAt $*"; }
[ "$(psql_admin "-c \"select 1 from pg_roles where rolname = '$user'\"")" = 1 ] ||
  psql_admin "-c \"create role $user login password '$password'\""
[ "$(psql_admin "-c \"select 1 from pg_database where datname = '$db'\"")" = 1 ] ||
  psql_admin "-c \"create database $db owner $user\""
PGPASSWORD=$password psql -v ON_ERROR_STOP=1 -q -h localhost -U "$user" -d "$db" -f src/main/resources/schema.sql
